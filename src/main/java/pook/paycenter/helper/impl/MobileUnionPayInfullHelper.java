/*
 * Wraps order data and a caller-supplied type code in a MobileUnionPayInfullMsg, and sends it
 * through the inherited request(IRequest).
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.MobileUnionPayInfullMsg;
import pook.paycenter.response.IResponse;

/**
 * 手机银联充值
 */
public class MobileUnionPayInfullHelper extends InfullRequestHelper {

	public static IResponse request(String platformOrderNo, int platform, 
			int infullType, int infullAmount, int userId, 
			String userName, int agentId, String returnurl, 
			String notifyurl, String clientIp) throws PayException {
		
		// Here infullType comes before infullAmount in both the signature and the constructor,
		// unlike several sibling helpers that take the amount first.
		IRequest msgInfo = new MobileUnionPayInfullMsg(platformOrderNo, 
				infullType, platform, infullAmount, userId, userName, 
				agentId, returnurl, notifyurl, clientIp);
		
		IResponse response = request(msgInfo);
		
		return response;
	}
}
