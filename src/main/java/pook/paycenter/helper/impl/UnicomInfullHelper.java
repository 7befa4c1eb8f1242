/*
 * Builds and sends Unicom message payments in two steps. request wraps the order details in a
 * MessageInfullRequestMsg tagged with infull type 26 and hands it to the inherited request method.
 * pay later confirms that order by posting a UnicomMessagePayMsg that carries the center order
 * number and the verification code. pay makes its own HTTP call through doRequest and turns an
 * empty reply, a non-"S" result or an HTTP or IO failure into a PayException.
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
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.MessageInfullRequestMsg;
import pook.paycenter.request.msg.UnicomMessagePayMsg;
import pook.paycenter.response.IResponse;
import pook.paycenter.response.msg.PayResultResponse;
import pook.paycenter.util.http.QHttpClient;
import pook.paycenter.util.http.QParameter;

public class UnicomInfullHelper extends InfullRequestHelper {
	/**
	 * Fixed infull type sent with every request from this helper, unlike WangbaInfullHelper and
	 * WeixinInfullHelper, which take the type from the caller.
	 */
	private static final int infullType = 26;
	private static transient Logger logger = LoggerFactory.getLogger(UnicomInfullHelper.class);
	
	public static IResponse request(String platformOrderNo,
			int platform, int infullAmount, int userId, String userName,
			int agentId, String returnurl, String notifyurl, String phone, String clientIp) throws PayException {
		// phone is passed after clientIp in the message constructor, the reverse of this method's
		// parameter order.
		IRequest msgInfo = new MessageInfullRequestMsg(platformOrderNo, infullType, platform, infullAmount, userId, userName, agentId, returnurl, notifyurl, clientIp, phone);
		IResponse response = request(msgInfo);
		return response;
	}
	
	/**
	 * 支付接口
	 * @param centerOrderNo
	 * @param verifycode
	 * @return
	 * @throws PayException
	 */
	public static PayResultResponse pay(String centerOrderNo, String verifycode) throws PayException {
		IRequest msgInfo = new UnicomMessagePayMsg(centerOrderNo, verifycode);
		try {
			String responseInfo = doRequest(msgInfo);
			// A null or blank body counts as a failed call, so parse is never handed an empty
			// string.
			if ( responseInfo == null || responseInfo.trim().length() == 0 ) {
				logger.error("[puic pay client infull request response is null...]");
				throw new PayException("E", MessageConfiguration.getMessage("infull.request.response.null"));
			}
			PayResultResponse response = new PayResultResponse();
			response = (PayResultResponse) response.parse(responseInfo);
			// Only ret "S" counts as success; any other code, including null, is rethrown with the
			// server's own code and message.
			if ( !"S".equals(response.getRet()) ) {
				logger.error("[puic pay client infull request pay exception... {}]", response.getMsg());
				throw new PayException(response.getRet(), response.getMsg());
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
	 * Sends the request as two form parameters, the message's getHex output under "hex" and
	 * "resultType" set to "text", by POST to the configured infull URL. It returns the raw body
	 * unchanged and leaves the empty-body check to pay.
	 */
	private static String doRequest(IRequest msg) throws HttpException, IOException {
		String hex = msg.getHex();
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("hex", hex));
		params.add(new QParameter("resultType", "text"));
		// 执行post方式
		String response = QHttpClient.httpPost(Configuration.infull_request_url, params);
		return response;
	}
}
