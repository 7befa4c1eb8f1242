/*
 * Base for decoders that fill a response object from hex text and return it.
 */
package pook.paycenter.response;

import pook.paycenter.exception.PayException;

public abstract class IResponse {

	public abstract IResponse parse(String hex) throws PayException;
	
	@Override
	public abstract String toString();
}
