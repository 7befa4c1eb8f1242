/*
 * Handles Apple infull requests on their own path rather than through InfullRequestHelper. The
 * first request overload builds an AppleInfullMsg with the fixed type code. The second posts that
 * message with an extra data string to a separate configured URL, logs the raw and parsed replies,
 * and checks them. A response is returned only when its ret is "S"; HTTP and IO errors, a blank
 * body and a failing ret all end in PayException.
 */
package pook.paycenter.helper.impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pook.paycenter.core.config.Configuration;
import pook.paycenter.core.config.MessageConfiguration;
import pook.paycenter.exception.PayException;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.AppleInfullMsg;
import pook.paycenter.response.IResponse;
import pook.paycenter.response.msg.InfullRequestResponse;
import pook.paycenter.util.http.QHttpClient;
import pook.paycenter.util.http.QParameter;

public class AppleInfullHelper{
	
	private static transient Logger logger = LoggerFactory.getLogger(AppleInfullHelper.class);

	/**
	 * 苹果充值类型编号
	 */
	private static final int infullType = 14;
	
	/**
	 * 发送充值请求
	 * @param platformOrderNo
	 * @param infullAmount
	 * @param platform
	 * @param userId
	 * @param userName
	 * @param agentId
	 * @param returnurl
	 * @param notifyurl
	 * @param clientIp
	 * @return
	 * @throws PayException
	 */
	public static  IResponse request(String platformOrderNo, 
			int infullAmount, int platform, int userId, String userName, int agentId,
			String returnurl, String notifyurl, String clientIp, String data)
			throws PayException{

		// The data argument is not put into the message; it is handed on next to it and posted as
		// its own form field.
		IRequest msgInfo = new AppleInfullMsg(platformOrderNo, infullType, 
				platform, infullAmount, userId, userName, agentId, returnurl, 
				notifyurl, clientIp);
		
		IResponse response = request(msgInfo, data);
		
		return response;
	}
	
	/**
	 * This overload is public, so a caller with a ready IRequest can send it with data directly.
	 * The steps run in this order: post, log raw reply, blank check, parse, log parsed reply, ret
	 * check.
	 */
	public static IResponse request(IRequest msgInfo, String data)
			throws PayException {
		try {
			
			// 发送请求
			String responseInfo = doRequest(msgInfo, data);
			logger.info(new StringBuilder("[apple infull response info : ") 
					.append(responseInfo).append("]").toString());
			// 响应为空
			if(responseInfo == null || responseInfo.trim().length() == 0) {
				logger.error("[puic pay client infull request response is null...]");
				throw new PayException("E", MessageConfiguration.getMessage("infull.request.response.null"));
			}
			
			IResponse response = new InfullRequestResponse();
			// The result of parse replaces the response variable, so the casts and checks that
			// follow act on what parse returned.
			response = response.parse(responseInfo);
			logger.info(new StringBuilder("[apple infull response info : ")
					.append(response.toString()).append("]")
					.toString());
			// A ret other than "S", null included, is rethrown with the server's code and message.
			if(!"S".equals(((InfullRequestResponse)response).getRet())) {
				logger.error("[puic pay client infull request pay exception...]", ((InfullRequestResponse)response).getMsg());
				throw new PayException(((InfullRequestResponse)response).getRet(), ((InfullRequestResponse)response).getMsg());
			}

			return response;
		} catch(HttpException e) {
			logger.error("[puic pay client infull request http exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.http.exception"));
		} catch(IOException e) {
			logger.error("[puic pay client infull request io exception...]", e);
			throw new PayException("E", MessageConfiguration.getMessage("infull.request.io.exception"));
		}
	}
	
	private static String doRequest(IRequest msg, String data) throws HttpException, IOException{
		// 16进制字符窜
		String hex = msg.getHex();
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("hex", hex));
		params.add(new QParameter("resultType", "text"));
		params.add(new QParameter("data", data));
		// Unlike the other helpers, three fields go to Configuration.apple_infull_request_url:
		// hex, resultType=text and data.
		String response = QHttpClient.httpPost(Configuration.apple_infull_request_url, params);
		return response;
	}
}
