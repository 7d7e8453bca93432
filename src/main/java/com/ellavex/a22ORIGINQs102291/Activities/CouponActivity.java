package com.ellavex.a22ORIGINQs102291.Activities;

/**
 * The module's coupons; a tap opens the coupon's page: a media list.
 */
public class CouponActivity extends MediaListActivity {
}
