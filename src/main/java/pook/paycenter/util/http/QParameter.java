package pook.paycenter.util.http;

import org.apache.commons.httpclient.NameValuePair;

/**
 * one form parameter of a post
 */
public class QParameter extends NameValuePair {

	public QParameter(String name, String value) {
		super(name, value);
	}
}
