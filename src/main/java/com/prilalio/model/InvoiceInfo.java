/*
 * Holds invoice details: title, taxpayer and bank data, amount, receiver and content. The fields
 * are package-private, so code outside the package reaches them only through these accessors. Each
 * setter returns this, so an invoice can be built in one chained expression, e.g. new
 * InvoiceInfo().setTitle(t).setAmount(a).
 */
package com.prilalio.model;

public class InvoiceInfo {
    String title;
    String remark;
    String phone;
    String bank;
    String address;
    String taxpayerId;//纳税人识别号
    String bankNo;
    /**
     * A primitive, so it reads false until setTax is called.
     */
    boolean tax;
    /**
     * Boxed Double: an amount that was never set stays null and getAmount returns null, and
     * unboxing that into a double throws NullPointerException.
     */
    Double amount;
    String receiver;
    String billContent;

    public String getAddress() {
        return address;
    }

    public Double getAmount() {
        return amount;
    }

    public String getBank() {
        return bank;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBillContent() {
        return billContent;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRemark() {
        return remark;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTax() {
        return tax;
    }

    /**
     * Setters store the given value as is, with no check for null, empty or format.
     */
    public InvoiceInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public InvoiceInfo setAmount(Double amount) {
        this.amount = amount;
        return this;
    }

    public InvoiceInfo setBank(String bank) {
        this.bank = bank;
        return this;
    }

    public InvoiceInfo setBankNo(String bankNo) {
        this.bankNo = bankNo;
        return this;
    }

    public InvoiceInfo setBillContent(String billContent) {
        this.billContent = billContent;
        return this;
    }

    public InvoiceInfo setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public InvoiceInfo setReceiver(String receiver) {
        this.receiver = receiver;
        return this;
    }

    public InvoiceInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public InvoiceInfo setTax(boolean tax) {
        this.tax = tax;
        return this;
    }

    public InvoiceInfo setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
        return this;
    }

    public InvoiceInfo setTitle(String title) {
        this.title = title;
        return this;
    }
}
