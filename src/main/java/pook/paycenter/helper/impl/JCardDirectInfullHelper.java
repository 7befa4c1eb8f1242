/*
 * Wraps order data, a caller-chosen type code and a third-party order id in a
 * JCardDirectInfullMsg, and sends it through the inherited request(IRequest).
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.JCardDirectInfullMsg;
import pook.paycenter.response.IResponse;

public class JCardDirectInfullHelper extends InfullRequestHelper{

	public static IResponse infullResponse(String platformOrderNo, int infullAmount, int platform,  
			int infullType, int userId, String userName, int agentId, String returnurl, String notifyurl, 
			String thirdOrderId, String clientIp) throws PayException{
		
		// thirdOrderId goes last here, after clientIp, although it comes before clientIp in this
		// method's parameters.
		IRequest msgInfo = new JCardDirectInfullMsg(platformOrderNo, infullType, 
				platform, infullAmount, userId, userName, agentId, returnurl,
				notifyurl, clientIp, thirdOrderId);
		
		IResponse response = request(msgInfo);

		return response;
	}
}
