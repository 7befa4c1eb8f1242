/*
 * Builds a BankInfullRequestMsg from the caller's order data and the fixed type code, then sends
 * it through the inherited request(IRequest) and returns the response unchanged.
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.BankInfullRequestMsg;
import pook.paycenter.response.IResponse;

/**
 * 支付宝快捷充值
 */
public class AlipayQuickInfullHelper extends InfullRequestHelper {

	private static final int infullType = 2;

	/**
	 * The parameter order here (userId, userName, amount, agentId, platform) differs from the
	 * sibling helpers; amount, agentId and platform are all int, so a call that mixes them up
	 * still compiles.
	 */
	public static IResponse infullRequest(String platformOrderNo, int userId,
			String userName, int infullAmount, int agentId, int platform,
			String returnurl, String notifyurl, String clientIp)
			throws PayException {

		IRequest msgInfo = new BankInfullRequestMsg(platformOrderNo, infullType,
				platform, infullAmount, userId, userName, agentId, returnurl,
				notifyurl, clientIp, "");

		IResponse response = request(msgInfo);
		return response;
	}
}
