package com.evvavo.asana.yogaposes.meditation.entity;

/**
 * Gson model of one entry of the start payload's "support_language" list. The app reads none of
 * its values, so no key is mapped and each entry parses to an empty object.
 */
public class LanguageAPIEntity {
}
