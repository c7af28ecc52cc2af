package kl.enjoy.com.rushan.widget;

/**
 * Placeholder for a wheel picker dialog: QueryCardNoFragment and RechargeFragment only declare a
 * field of this type (always null) and never use it.
 */
public class WheelpickerDialog {
}
