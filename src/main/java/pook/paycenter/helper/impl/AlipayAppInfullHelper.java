/*
 * Sends an Alipay app infull order: the caller's order data, a third-party order id and the fixed
 * type code below go into an AlipayAppInfullMsg, and the inherited request(IRequest) of
 * InfullRequestHelper sends it and returns the response.
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.AlipayAppInfullMsg;
import pook.paycenter.response.IResponse;

/**
 * 支付宝客户端充值接口
 */
public class AlipayAppInfullHelper extends InfullRequestHelper {

	
	private static final int infullType = 32;

	public static IResponse infullResponse(String platformOrderNo, int infullAmount, int platform,  
			int userId, String userName, int agentId, String returnurl, String notifyurl, String thirdOrderId, String clientIp) 
			throws PayException{
		
		// The order of the int arguments changes here: this method takes amount before platform,
		// while the constructor takes type, platform and then amount.
		IRequest msgInfo = new AlipayAppInfullMsg(platformOrderNo, thirdOrderId, infullType, platform, infullAmount, 
				userId, userName, agentId, returnurl, notifyurl, clientIp);
		
		IResponse response = request(msgInfo);

		return response;
	}
}
