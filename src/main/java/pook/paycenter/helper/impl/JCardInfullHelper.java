/*
 * Sends a card infull with a fixed type code. A CardInfullRequestMsg holding the card number and
 * password is sent through the inherited request(IRequest), and the response is returned
 * unchanged.
 */
package pook.paycenter.helper.impl;

import pook.paycenter.exception.PayException;
import pook.paycenter.helper.InfullRequestHelper;
import pook.paycenter.request.IRequest;
import pook.paycenter.request.msg.CardInfullRequestMsg;
import pook.paycenter.response.IResponse;

/**
 * 骏卡充值
 */
public class JCardInfullHelper extends InfullRequestHelper {

	private static final int infullType = 9;

	public static IResponse request(String platformOrderNo, int platform,
			int infullAmount, int userId, String userName, int agentId,
			String returnurl, String notifyurl, String cardno, String cardPassword, 
			String clientIp) throws PayException {

		// The constructor call is the same as in BaodiInfullHelper, argument for argument; only
		// the infullType constant sets the two requests apart.
		IRequest msgInfo = new CardInfullRequestMsg(platformOrderNo, infullType,
				platform, infullAmount, userId, userName, agentId, returnurl,
				notifyurl, clientIp, cardno, cardPassword);

		IResponse response = request(msgInfo);

		return response;
	}
}
