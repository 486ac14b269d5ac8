package com.sydeza.bodyshaper.Commonclasses;

/** The same logger as DebugLog, under the name the recommended screens use. */
public class LogUtil extends DebugLog {
}
