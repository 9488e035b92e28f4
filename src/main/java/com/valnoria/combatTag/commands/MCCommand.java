package com.valnoria.combatTag.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a CustomCommandExecutor that runs a sub-command. cmds holds its words (none for
 * the bare command); inGame lets only a player run it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MCCommand {
	String[] cmds() default {};
	
	boolean inGame() default false;
}
