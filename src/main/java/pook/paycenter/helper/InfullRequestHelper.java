/*
 * Sends infull (top-up) requests to the configured infull request URL and converts the payment
 * info a caller receives into something a page can render. request posts the message's hex form
 * through doRequest, rejects blank replies, parses them into an InfullRequestResponse and accepts
 * only ret "S". transferFormInfo is independent of the request path and works on a string the
 * caller already holds.
 */
package pook.paycenter.helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang3.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pook.paycenter.core.config.Configuration;
import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;
import pook.paycenter.request.IRequest;
import pook.paycenter.response.IResponse;
import pook.paycenter.response.msg.InfullRequestResponse;
import pook.paycenter.util.http.QHttpClient;
import pook.paycenter.util.http.QParameter;

public class InfullRequestHelper {

	private transient static Logger logger = LoggerFactory.getLogger(InfullRequestHelper.class);
	
	/**
	 * Unwraps or passes through the known form formats; any other info is read as JSON
	 * and turned into a post form with the "url" entry as action.
	 * @param formInfo
	 * @return
	 * @throws PayException
	 */
	public static String transferFormInfo(String formInfo) throws PayException {
		// The checks run in order, and the first match wins. The two tag-wrapped formats are
		// unwrapped. Forms, XML, and the two recognised key-word payloads are returned untouched.
		// Only the remaining input is parsed as JSON. A null formInfo throws NullPointerException
		// here.
		if (formInfo.startsWith("<cups_widget>")) {
			// replace removes every occurrence of the tag, not only the leading one.
			formInfo = formInfo.replace("<cups_widget>", "");
			formInfo = formInfo.replace("</cups_widget>", "");
			
			return formInfo;
		}
		
		if (formInfo.startsWith("<weixin>")) {
			formInfo = formInfo.replace("<weixin>", "");
			formInfo = formInfo.replace("</weixin>", "");
			
			return formInfo;
		}
		
		if (formInfo.contains("<form")) {
			return formInfo;
		}
		
		if (formInfo.contains("<?xml")) {
			return formInfo;
		}
		
		// All three substrings must appear. The check is plain substring matching, so "subject_id"
		// alone already satisfies the "subject" test.
		if (formInfo.contains("subject_id") && formInfo.contains("subject") && formInfo.contains("partner_notify_url")) {
			return formInfo;
		}
		
		if (formInfo.contains("access_code") && formInfo.contains("check_code")) {
			return formInfo;
		}
		
		String key;
		try {
			// Input that is not a JSON object, or that lacks a "url" key, makes the JSON library
			// throw JSONException, which is mapped to a PayException below.
			JSONObject formJsonInfo = JSONObject.fromObject(formInfo);
			StringBuilder form = new StringBuilder();
			// Example: {"url":"/pay","a":"1"} becomes <form name='pookPayFrm' id='pookPayFrm'
			// action='/pay' method='post'><input type='hidden' name='a' value='1' /></form>.
			form.append("<form name='pookPayFrm' id='pookPayFrm' action='".concat(escapeAttribute(formJsonInfo.getString("url"))).concat("' method='post'>"));
			Iterator<String> keyIter = formJsonInfo.keys();
			while (keyIter.hasNext()) {
				key = keyIter.next();
				// "url" is already used as the form action, so it is not repeated as a hidden
				// input.
				if (key.equals("url")) {
					continue;
				}
				form.append("<input type='hidden' name='".concat(escapeAttribute(key)).concat("' value='").concat(escapeAttribute(formJsonInfo.getString(key))).concat("' />"));
			}
			form.append("</form>");
			
			return form.toString();
		} catch (JSONException e) {
			throw new PayException("E", MessageConfiguration.getMessage("infull.response.parse.fail"));
		}
	}
	
	/**
	 * Every attribute in the generated form is quoted with single quotes, and escapeHtml4 leaves
	 * the apostrophe as it is. Replacing it with &#39; keeps a value from closing its attribute
	 * early. Null is passed through unchanged.
	 */
	private static String escapeAttribute(String value) {
		if (value == null) {
			return null;
		}
		return StringEscapeUtils.escapeHtml4(value).replace("'", "&#39;");
	}
	
	/**
	 * infull request
	 * @param msgInfo
	 * @return
	 * @throws PayException
	 */
	public static IResponse request(IRequest msgInfo) throws PayException {
		try {
			String responseInfo = doRequest(msgInfo);
			if (responseInfo == null || responseInfo.trim().length() == 0) {
				logger.error("[puic pay client infull request response is null...]");
				throw new PayException("E", MessageConfiguration.getMessage("infull.request.response.null"));
			}
				
			IResponse response = new InfullRequestResponse();
			// The parsed object returned by parse is the one used from here on, not necessarily
			// the instance created above.
			response = response.parse(responseInfo);
					
			// Any ret other than "S" is treated as a failure, and the server's ret and msg become
			// the exception's code and text.
			if (!"S".equals(((InfullRequestResponse) response).getRet())) {
				logger.error("[puic pay client infull request pay exception... {}]", ((InfullRequestResponse) response).getMsg());
				throw new PayException(((InfullRequestResponse) response).getRet(), ((InfullRequestResponse) response).getMsg());
			} 
				
			return response;
		} catch (HttpException e) {
			logger.error("[puic pay client infull request http exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.http.exception"));
		} catch (IOException e) {
			logger.error("[puic pay client infull request io exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.io.exception"));
		} 		
	}
	
	
	/**
	 * real invoke
	 * @param msg
	 * @return
	 * @throws HttpException
	 * @throws IOException
	 */
	private static String doRequest(IRequest msg) throws HttpException, IOException {
		String hex = msg.getHex();
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("hex", hex));
		params.add(new QParameter("resultType", "text"));
		
		String response = QHttpClient.httpPost(Configuration.infull_request_url, params);
		
		return response;
	}	
}
