/*
 * Holds a message operation's outcome; UserMessageOperationListener treats flag "1" as success.
 */
package com.cmcc.wificity.message.person;

/**
 * 消息操作结果Domain
 * 
 */
public final class OperationResult {

	String message;

	public String flag;
}
