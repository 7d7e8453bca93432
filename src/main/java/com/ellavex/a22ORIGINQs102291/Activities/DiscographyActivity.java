package com.ellavex.a22ORIGINQs102291.Activities;

/**
 * The module's records; a tap plays the record's sound: a media list.
 */
public class DiscographyActivity extends MediaListActivity {
}
