/*
 * When constructed, creates each listed directory and any missing .yml file under CombatTag.path.
 * It logs whether each file was created or already found. I/O failures are printed rather than
 * thrown, so construction never fails on them.
 */
package com.valnoria.combatTag;

import java.io.File;
import java.io.IOException;

public class FileMaker {
	
	/**
	 * Creates associated directories and files.
	 */
	
	private static String path = CombatTag.path;
	
	public FileMaker() {
		
		String[] directories = {
		};
		for (String dirname : directories) {
			new File(path + "/" + dirname).mkdirs();
		}
		
		String[] ymls = {
			"loggedplayers"
		};
		
		for (String filename : ymls) {
			File file = new File(path + "/" + filename + ".yml");
			// An existing file is left untouched, so running this again keeps the logged player
			// data.
			if (!file.exists()) {
				try {
					file.createNewFile();
					CombatTag.log.info("[" + CombatTag.name + "] " + path + "/" + filename + ".yml created.");
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				CombatTag.log.info("[" + CombatTag.name + "] " + path + "/" + filename + ".yml found.");
			}
		}
		
	}
	
}
