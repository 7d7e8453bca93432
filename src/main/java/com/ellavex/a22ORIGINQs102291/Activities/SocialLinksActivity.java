package com.ellavex.a22ORIGINQs102291.Activities;

/**
 * The module's social pages; a tap opens the page: a media list.
 */
public class SocialLinksActivity extends MediaListActivity {
}
