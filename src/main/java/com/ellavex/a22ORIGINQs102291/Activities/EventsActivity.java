package com.ellavex.a22ORIGINQs102291.Activities;

/**
 * The module's events; a tap opens the event's page: a media list.
 */
public class EventsActivity extends MediaListActivity {
}
