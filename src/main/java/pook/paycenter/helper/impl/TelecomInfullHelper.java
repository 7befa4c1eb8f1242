package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.MessageInfullRequestMsg;
import pook.paycenter.response.IResponse;

/**
 * 电信充值请求
 */
public class TelecomInfullHelper extends InfullRequestHelper {

	/**
	 * Fixed type code; ChinaMobileInfullHelper sends the same message class with 12, so this
	 * number alone separates them.
	 */
	private static final int infullType = 29;
	
	/**
	 * 电信充值申请
	 * @param platformOrderNo
	 * @param platform
	 * @param infullAmount
	 * @param userId
	 * @param userName
	 * @param agentId
	 * @param returnurl
	 * @param notifyurl
	 * @param phone
	 * @param clientIp
	 * @return
	 * @throws PayException
	 */
	public static IResponse request(String platformOrderNo, int platform, 
			int infullAmount, int userId, String userName, int agentId, 
			String returnurl, String notifyurl, String phone, String clientIp)
			throws PayException {
		
		// Phone follows clientIp; the amount is taken from the caller, not checked here.
		IRequest msgInfo = new MessageInfullRequestMsg(
				platformOrderNo, infullType, platform, infullAmount, userId, userName, 
				agentId, returnurl, notifyurl, clientIp, phone);

		IResponse response = request(msgInfo);
		
		return response;
	}
}
