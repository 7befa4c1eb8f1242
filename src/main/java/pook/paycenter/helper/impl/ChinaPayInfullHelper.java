package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.BankInfullRequestMsg;
import pook.paycenter.response.IResponse;

/**
 * 银联充值接口
 */
public class ChinaPayInfullHelper extends InfullRequestHelper {

	/**
	 * Unlike the other type codes this field is not final, so a write to it would change the type
	 * for every later request.
	 */
	private static int infullType = 4;
	/**
	 * 充值请求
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
	public static IResponse request(String platformOrderNo, int infullAmount, int platform, 
			int userId, String userName, int agentId, 
			String returnurl, String notifyurl, String clientIp)
			throws PayException {
		
		// Same message class as the Alipay helpers; only infullType tells them apart, and the last
		// argument is an empty string.
		IRequest msgInfo = new BankInfullRequestMsg(
				platformOrderNo, infullType, platform, infullAmount, userId, userName,
				agentId, returnurl, notifyurl, clientIp, "");

		IResponse response = request(msgInfo);
		
		return response;
	}
}
