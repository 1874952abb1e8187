package com.calnovo.vdat2015.bean;

/**
 * A speaker is read from the same categories and committees tables as a committee member, and
 * carries the same fields.
 */
public class SpeakersBean extends CommitteeBean {
}
