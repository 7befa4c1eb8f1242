/*
 * Looks up an order's details. orderInfo packs the order number and two type codes into a
 * QueryOrderInfoMsg. doRequest posts its hex form to the configured infull request URL, and parse
 * checks the reply, throwing PayException for a blank reply or any ret other than "S".
 */
package pook.paycenter.helper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pook.paycenter.core.config.Configuration;
import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.QueryOrderInfoMsg;
import pook.paycenter.response.IResponse;
import pook.paycenter.response.msg.QueryOrderInfoResponse;
import pook.paycenter.util.http.QHttpClient;
import pook.paycenter.util.http.QParameter;

public class QueryOrderInfoHelper {
	
	private transient static Logger logger = LoggerFactory.getLogger(QueryOrderInfoHelper.class);
	
	/**
	 * infullType and type are forwarded to the message as given. This method applies no range
	 * check to either.
	 */
	public static IResponse orderInfo(String orderNo, int infullType, int type) throws PayException {
		QueryOrderInfoMsg msgInfo = new QueryOrderInfoMsg(orderNo, infullType, type);
		
		String response = null;
		try {
			// On HTTP or IO failure the cause is logged here, and callers get only code "E" with a
			// configured text.
			response = doRequest(msgInfo);
		} catch (HttpException e) {
			logger.error("[puic pay client query order info request http exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.http.exception"));
		} catch (IOException e) {
			logger.error("[puic pay client query order info request io exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.io.exception"));
		}
		
		return parse(response);
	}
	
	/**
	 * Sends the same two form parameters as the other helpers, "hex" and resultType "text", to
	 * Configuration.infull_request_url.
	 */
	private static String doRequest(IRequest msg) throws HttpException, IOException {
		String hex = msg.getHex();
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("hex", hex));
		params.add(new QParameter("resultType", "text"));
		
		String response = QHttpClient.httpPost(Configuration.infull_request_url, params);
		
		return response;
	}
	
	/**
	 * Only whitespace-only or null replies are stopped before parsing.
	 */
	private static IResponse parse(String info) throws PayException {
		if (StringUtils.isBlank(info)) {
			logger.error("[puic pay client query order info request, response is null...]");
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.response.null"));
		}
		
		IResponse response = new QueryOrderInfoResponse();
		// The return value is discarded. getRet below reads the instance created above, so this
		// relies on parse filling that object.
		response.parse(info);
		String ret = ((QueryOrderInfoResponse) response).getRet();
		// Unlike the card-query helper, a failed result is thrown without being logged first, so
		// the only record is the exception the caller receives.
		if (!"S".equals(ret)) {			
			throw new PayException(ret, ((QueryOrderInfoResponse) response).getMsg());
		}
		
		return response;
	}
}
