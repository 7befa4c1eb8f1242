package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.CarrierOperatorInfullMsg;
import pook.paycenter.response.IResponse;

/**
 * 运营商充值请求
 */
public class CarrierOperatorInfullHelper extends InfullRequestHelper {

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
	 * @param mac
	 * @param imei
	 * @param ifAct
	 * @param clientIp
	 * @return
	 * @throws PayException
	 */
	public static IResponse request(String platformOrderNo, int platform, 
			int infullAmount, int infullType, int userId, String userName, 
			int agentId, String returnurl, String notifyurl, String mac, 
			String imei, int ifAct, String clientIp) throws PayException {
		
		// The message takes imei before mac, while this method takes mac before imei; both are
		// Strings, so a swap compiles silently.
		IRequest msgInfo = new CarrierOperatorInfullMsg(
				platformOrderNo, infullType, platform, infullAmount, userId, userName, 
				agentId, returnurl, notifyurl, clientIp, imei, mac, ifAct
				);
		
		// ifAct goes last and is passed through without checks.
		IResponse response = request(msgInfo);
		
		return response;
	}
}
