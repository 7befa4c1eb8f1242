package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.APIOrderMsg;
import pook.paycenter.response.IResponse;

/**
 * 接口充值订单生成helper
 */
public class APIInfullOrderHelper extends InfullRequestHelper {

	/**
	 * 发送充值请求
	 * @param platformOrderNo
	 * @param platform
	 * @param infullAmount
	 * @param infullType
	 * @param userId
	 * @param userName
	 * @param agentId
	 * @param returnurl
	 * @param notifyurl
	 * @param imsi
	 * @param mac
	 * @param clientIp
	 * @return
	 * @throws PayException
	 */
	public static IResponse request(String platformOrderNo, int platform, int infullAmount, int infullType, int userId, 
			String userName, int agentId, String returnurl, String notifyurl, String imsi, String mac, String clientIp) 
			throws PayException{
		
		// The message constructor takes infullType before platform, and clientIp before imsi and
		// mac, unlike this method's parameter order; most are adjacent ints or Strings, so a swap
		// still compiles.
		IRequest msgInfo = new APIOrderMsg(platformOrderNo, infullType, platform, infullAmount, 
				userId, userName, agentId, returnurl, notifyurl, clientIp, imsi, mac);
		
		// Sent through the inherited request(IRequest); the response is returned as is.
		IResponse response = request(msgInfo);
		return response;
	}
}
