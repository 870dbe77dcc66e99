/*
 * Holds the company name the pages show, such as in the page title.
 */
package com.ijipin.tool;

public class Message {

    public static final String COMPANY_NAME = "华达贸易有限公司";
}
