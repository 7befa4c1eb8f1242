/*
 * Wraps order data and the fixed type code in an AlipayServiceInfullMsg, sends it through the
 * inherited request(IRequest) and returns the resulting response.
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.AlipayServiceInfullMsg;
import pook.paycenter.response.IResponse;

/**
 * 支付宝当面付http接口
 */
public class AlipayServiceInfullHelper extends InfullRequestHelper {

	private static final int infullType = 31;

	/**
	 * This method takes userId before infullAmount, but the constructor expects platform, amount
	 * and then userId, so the call below reorders the ints.
	 */
	public static IResponse infullRequest(String platformOrderNo, int userId,
			String userName, int infullAmount, int platform, int agentId,
			String returnurl, String notifyurl, String clientIp)
			throws PayException {

		IRequest msgInfo = new AlipayServiceInfullMsg(platformOrderNo,
				infullType, platform, infullAmount, userId, userName, agentId,
				returnurl, notifyurl, clientIp);

		IResponse response = request(msgInfo);
		return response;
	}
}
