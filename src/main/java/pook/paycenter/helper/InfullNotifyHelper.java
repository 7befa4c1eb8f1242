/*
 * Posts an infull result notification to a caller-supplied URL and turns the reply into a checked
 * response. notify builds the message, doRequest sends its hex form, and parse rejects blank or
 * non-"S" replies. Each failure surfaces as a PayException.
 */
package pook.paycenter.helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pook.paycenter.exception.PayException;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.InfullNotifyMsg;
import pook.paycenter.response.IResponse;
import pook.paycenter.response.msg.InfullNotifyResponse;
import pook.paycenter.util.http.QHttpClient;
import pook.paycenter.util.http.QParameter;

public class InfullNotifyHelper {
	
	private transient static Logger logger = LoggerFactory.getLogger(InfullNotifyHelper.class);
	
	/**
	 * A notification counts as delivered only when the reply's ret is "S". HTTP and IO failures
	 * are logged and rethrown as PayException with code "E" and fixed English text, unlike the
	 * other helpers, which read their texts from MessageConfiguration.
	 */
	public static IResponse notify(String platformOrderNo, String centerOrderNo, int infullAmount, int aiid, 
			String code, String message, String notifyurl) throws PayException {
		IRequest msgInfo = new InfullNotifyMsg(platformOrderNo, centerOrderNo, infullAmount, aiid, code, message);
		String response = null;
		try {
			response = doRequest(msgInfo, notifyurl);
		} catch (HttpException e) {
			logger.error("[puic pay client infull result notify http exception...]", e);
			throw new PayException("E", "infull result notify http exception");
		} catch (IOException e) {
			logger.error("[puic pay client infull result notify io exception...]", e);
			throw new PayException("E", "infull result notify io exception");
		}
		
		return parse(response);
	}
	
	/**
	 * Sends the encoded message as the "hex" form parameter with resultType "text". The target is
	 * notifyurl, not the configured infull request URL that the other helpers use.
	 */
	private static String doRequest(IRequest msg, String notifyurl) throws HttpException, IOException {
		String hex = msg.getHex();
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("hex", hex));
		params.add(new QParameter("resultType", "text"));
		
		String response = QHttpClient.httpPost(notifyurl, params);
		
		return response;
	}
	
	/**
	 * A null, empty or whitespace-only reply fails with code "E" before any parsing.
	 */
	private static IResponse parse(String info) throws PayException {
		if (StringUtils.isBlank(info)) {
			logger.error("[puic pay client notify infull result, response is null...]");
			throw new PayException("E", "notify url is null.");
		}
		
		IResponse response = new InfullNotifyResponse();
		response.parse(info);
		String ret = ((InfullNotifyResponse) response).getRet();
		// A non-"S" ret becomes the PayException code, with the reply's msg as its text, so
		// callers see the remote code unchanged.
		if (!"S".equals(ret)) {			
			logger.error("[puic pay client notify infull result, response is failure... ret : {}, msg : {}]", ret, ((InfullNotifyResponse) response).getMsg());
			throw new PayException(ret, ((InfullNotifyResponse) response).getMsg());
		}
		
		return response;
	}
}
