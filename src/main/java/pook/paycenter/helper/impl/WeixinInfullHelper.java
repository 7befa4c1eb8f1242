/*
 * Sends Weixin infull requests with a caller-chosen infull type. The order details go into a
 * WeixinInfullMsg, where partnerId is passed before clientIp, and the inherited request method
 * sends it and returns the response.
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.WeixinInfullMsg;
import pook.paycenter.response.IResponse;

public class WeixinInfullHelper extends InfullRequestHelper {

	public static IResponse request(String platformOrderNo, int platform,
			int infullType, int infullAmount, int userId, String userName,
			int agentId, String returnurl, String notifyurl, String partnerId, String clientIp) throws PayException {
		IRequest msgInfo = new WeixinInfullMsg(platformOrderNo, infullType, platform, infullAmount, userId, userName, agentId, returnurl, notifyurl, partnerId, clientIp);
		IResponse response = request(msgInfo);
		return response;
	}
}
