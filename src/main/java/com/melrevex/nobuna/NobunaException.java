package com.melrevex.nobuna;

/**
 * Class implemented to share a common exception type that represents
 * a problem in the business logic over the others which could be more
 * implementation/framework oriented.
 */

public class NobunaException extends Exception {
	/**
	 * Constructor with custom exception string message
	 *
	 * @param string: the string to uniquely identify the exception error
	 */
	public NobunaException(String string) {
		super(string);
	}

	/**
	 * Exception is Serializable, and a fixed id keeps its serialized form stable.
	 */
	private static final long serialVersionUID = 1L;
}
