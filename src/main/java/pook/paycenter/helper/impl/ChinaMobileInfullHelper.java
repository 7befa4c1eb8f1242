package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.CMMessagePayMsg;
import pook.paycenter.request.msg.MessageInfullRequestMsg;
import pook.paycenter.response.IResponse;

/**
 * 移动短信支付充值请求
 */
public class ChinaMobileInfullHelper extends InfullRequestHelper {

	/**
	 * Fixed type code for the SMS apply step; TelecomInfullHelper uses the same message class with
	 * 29.
	 */
	private static final int infullType = 12;
	
	/**
	 * 移动短信充值申请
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

		// Phone goes last, after clientIp.
		IRequest msgInfo = new MessageInfullRequestMsg(
				platformOrderNo, infullType, platform, infullAmount, userId, userName, 
				agentId, returnurl, notifyurl, clientIp, phone);

		IResponse response = request(msgInfo);
		
		return response;
	}
	
	/**
	 * 移动短信确认支付
	 * @param orderNo
	 * @param verifycode
	 * @return
	 * @throws PayException
	 */
	public static IResponse request(String orderNo, String verifycode) 
			throws PayException {
		
		// Confirmation step after the apply request: only the order number and verification code
		// are sent; no amount or user data.
		IRequest msgInfo = new CMMessagePayMsg(orderNo, verifycode);
		IResponse response = request(msgInfo);

		return response;
	}
}
