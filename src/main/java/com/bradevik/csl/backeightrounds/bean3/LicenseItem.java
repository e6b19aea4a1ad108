/*
 * Carries a name and value, plus a header that only the three-argument constructor sets; with two
 * arguments header stays null.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
* @Desc 声明的权利
*/
public class LicenseItem {
    public String name;
    public String value;
    public String header;
    public LicenseItem(String name, String value){
        this.name = name;
        this.value = value;
    }
    public LicenseItem(String name, String value, String header){
        this.name = name;
        this.value = value;
        this.header = header;
    }
}
