package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.GenerateOrderMsg;
import pook.paycenter.response.IResponse;

/**
 * Builds an order from a type chosen by the caller and a third-party order id.
 */
public class GenerateInfullOrderHelper extends InfullRequestHelper {
	/**
	 * 充值请求
	 * @param platformOrderNo
	 * @param platform
	 * @param infullAmount
	 * @param infullType
	 * @param userId
	 * @param userName
	 * @param agentId
	 * @param returnurl
	 * @param notifyurl
	 * @param thirdOrderId
	 * @param clientIp
	 * @return
	 * @throws PayException
	 */
	public static IResponse request(String platformOrderNo, int platform, 
			int infullAmount, int infullType, int userId, String userName, 
			int agentId, String returnurl, String notifyurl, String thirdOrderId, String clientIp)
			throws PayException {
		// thirdOrderId follows clientIp, the reverse of this method's parameter order.
		IRequest msgInfo = new GenerateOrderMsg(
				platformOrderNo, infullType, platform, infullAmount, userId, userName, 
				agentId, returnurl, notifyurl, clientIp, thirdOrderId
				);
		
		IResponse response = request(msgInfo);
		
		return response;
	}
}
