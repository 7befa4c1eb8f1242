package pook.paycenter.util.http;

import java.io.IOException;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * form posts over commons-httpclient, in UTF-8
 */
public class QHttpClient {

	/**
	 * posts the parameters as a form
	 * @param url
	 * @param params
	 * @return the answer's body
	 * @throws HttpException
	 * @throws IOException
	 */
	public static String httpPost(String url, List<QParameter> params) throws HttpException, IOException {
		PostMethod post = new PostMethod(url);
		try {
			post.getParams().setContentCharset("UTF-8");
			post.setRequestBody(params.toArray(new QParameter[params.size()]));
			new HttpClient().executeMethod(post);
			return post.getResponseBodyAsString();
		} finally {
			post.releaseConnection();
		}
	}
}
