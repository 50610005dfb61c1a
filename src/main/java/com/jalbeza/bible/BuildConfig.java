package com.jalbeza.bible;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jalbeza.bible.sundanese";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sundanese_free";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.2";
  public static final String EMAIL_SUBJECT = "[Android]Suggestions for Sundanese Bible";
  public static final String CONFIG_FILE = "bible_20240627.json";
  public static final String LOCAL_STORAGE_PATH = "bibleSundanese";
  public static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
  public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001";
  public static final boolean AUDIO_FREE = true;
  public static final boolean HAS_AUDIO = true;
  public static final boolean HAS_TTS = false;
  public static final boolean IS_PAID = false;
  public static final boolean IS_BILINGUAL = true;
  public static final boolean IS_CATHOLIC = false;
  public static final String OLD_TESTAMENT="Wasiat Heubeul";
  public static final String NEW_TESTAMENT="Perjanjian Anyar";
  public static final String OLD_TESTAMENT_SECOND="Old Testament";
  public static final String NEW_TESTAMENT_SECOND="New Testament";
}
