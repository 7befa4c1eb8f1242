/*
 * Sends a bank-style infull for a fixed type code: the order data is wrapped in a
 * BankInfullRequestMsg and handed to the inherited request(IRequest), and its response is returned
 * unchanged.
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.BankInfullRequestMsg;
import pook.paycenter.response.IResponse;

/**
 * 支付宝充值
 */
public class AlipayInfullHelper extends InfullRequestHelper {

	private static final int infullType = 1;

	public static IResponse request(String platformOrderNo, int infullAmount,
			int platform, int userId, String userName, int agentId,
			String returnurl, String notifyurl, String clientIp)
			throws PayException {

		// Amount and platform are swapped between this method's signature and the constructor;
		// both are int, so a wrong order would still compile.
		IRequest msgInfo = new BankInfullRequestMsg(platformOrderNo, infullType,
				platform, infullAmount, userId, userName, agentId, returnurl,
				notifyurl, clientIp, "");

		IResponse response = request(msgInfo);
		return response;
	}
}
