package com.ellavex.a22ORIGINQs102291.Activities;

/**
 * The module's contact rows; a tap calls or mails (tel:, mailto:): a media list.
 */
public class ContactActivity extends MediaListActivity {
}
