package com.solbelor.pay;

/**
 * Stand-in for the maker's billing library's purchase record (the fields the gold shop fills).
 * Billing is not rebuilt.
 */
public class PayInfo
{
	public String packageName;
	public String title;
	public String description;
	public String productId;
	public int goldAmount;
	public int index;
	public float price;
}
