/*
 * Shows an invoice form: on creation it fetches the saved invoice details from the API on an IO
 * thread and fills the text fields on the main thread. On submit it checks the required fields,
 * rebuilds an InvoiceInfo from the current inputs and posts it. The dataLoaded flag is set only
 * after the fetch succeeds, and it gates submission so the form is never sent before it has been
 * filled from the server. Each field is looked up by resource id through small helpers that
 * tolerate a missing view.
 */
package com.prilalio.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.InvoiceInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvoiceActivity extends BaseActivity {

  /**
   * 判断数据是否加载完成
   */
  boolean dataLoaded = false;

  /**
   * Returns the trimmed text of the EditText with this id, or null when the layout has no such
   * view; that null then goes into the matching InvoiceInfo setter.
   */
  private String getInputText(int id) {
    EditText editText = (EditText) findViewById(id);
    if (editText != null) {
      return editText.getText().toString().trim();
    }
    return null;
  }

  /**
   * A missing switch reads as unchecked rather than throwing.
   */
  private boolean getSwitchBoolean(int id) {
    SwitchButton switchButton = (SwitchButton) findViewById(id);
    return switchButton != null && switchButton.isChecked();
  }

  private void initData() {
    Api.service().invoiceInfo()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver<InvoiceInfo>(this) {
          @Override
          public void onSuccess(Response<InvoiceInfo> response) {
            // The fields are filled before the flag is raised, and both run on the main thread
            // because of observeOn.
            setView(response.getData());
            dataLoaded = true;
          }
        });
  }

  /**
   * Snapshot of the form used as the request body. billContent and tax come only from the user's
   * input, since setView does not set them.
   */
  private InvoiceInfo invoiceInfo() {
    InvoiceInfo invoiceInfo = new InvoiceInfo();
    invoiceInfo.setTitle(getInputText(R.id.title))
        .setTaxpayerId(getInputText(R.id.taxpayerId))
        .setBank(getInputText(R.id.bank))
        .setBankNo(getInputText(R.id.bankNo))
        .setReceiver(getInputText(R.id.receiver))
        .setPhone(getInputText(R.id.phone))
        .setAddress(getInputText(R.id.address))
        .setBillContent(getInputText(R.id.billContent))
        .setTax(getSwitchBoolean(R.id.tax));
    return invoiceInfo;
  }

  private void setEditText(int id, String str) {
    EditText editText = (EditText) findViewById(id);
    if (editText != null) {
      editText.setText(str);
    }
  }

  private void setView(InvoiceInfo info) {
    setEditText(R.id.title, info.getTitle());
    setEditText(R.id.taxpayerId, info.getTaxpayerId());
    setEditText(R.id.bank, info.getBank());
    setEditText(R.id.bankNo, info.getBankNo());
    setEditText(R.id.receiver, info.getReceiver());
    setEditText(R.id.phone, info.getPhone());
    setEditText(R.id.address, info.getAddress());
    // The amount is formatted by GeneralUtil with a currency suffix for display only;
    // invoiceInfo() never reads it back.
    setEditText(R.id.amount, GeneralUtil.formatDouble3(info.getAmount())+"元");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invoice);
    setTitle("开票信息");
    // Binding wires the submit and intro click handlers. The fetch starts only after
    // setContentView, because setView looks up views in that layout.
    ButterKnife.bind(this);
    initData();
  }

  @OnClick(R.id.submit)
  public void submit() {
    // Taps are ignored until the server data has been shown.
    if (!dataLoaded) {
      return;
    }
    // These are the required fields; billContent is not among them, so it may be left empty.
    int[] check = {
        R.id.title,
        R.id.taxpayerId,
        R.id.bank,
        R.id.bankNo,
        R.id.receiver,
        R.id.phone,
        R.id.address,
    };
    for (int id: check) {
      EditText editText = findViewById(id);
      // Whitespace-only input counts as blank. The toast puts a prefix before the field's hint
      // text, so each required field's hint doubles as its error message.
      if (StrUtils.isBlank(editText.getText().toString().trim())) {
        ToastUtil.showToast("请" + editText.getHint());
        return;
      }
    }
    InvoiceInfo body = invoiceInfo();
    Api.service().submitInvoiceInfo(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver<String>(InvoiceActivity.this) {
          @Override
          public void onSuccess(Response<String> response) {
            // The screen moves to the result page and closes itself only on success; otherwise the
            // form stays open for another attempt.
            mStartA(ResultActivity.class);
            finish();
          }
        });
  }

  @OnClick(R.id.intro)
  public void intro() {
    // Opens a static help page in the in-app web view.
    WebViewActivity.start(this, "http://static.invoice-app.example/set/kpsm.html");
  }
}
