package com.jalmetec.mycommunity.ui.activity.carportmagr;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.CarOrder;
import com.jalmetec.mycommunity.iview.carportmagr.AddCarView;
import com.jalmetec.mycommunity.model.carportmagr.AddCarModle;
import com.jalmetec.mycommunity.model.carportmagr.ModifyCarModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;

/**
 * 车辆登记：没有 id 时新增，从查询结果进来（带 id）时修改
 */
public class AddCarportActivity extends BaseActivity implements AddCarView, View.OnClickListener {
    private EditText plateNo;
    private EditText linkMan;
    private EditText linkManTel;
    private EditText linkManAddress;
    private String id;
    private String drivingLicensePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_carport);
        setTitle(R.string.carport_register);
        plateNo = (EditText) findViewById(R.id.add_car_plate);
        linkMan = (EditText) findViewById(R.id.add_car_linkman);
        linkManTel = (EditText) findViewById(R.id.add_car_tel);
        linkManAddress = (EditText) findViewById(R.id.add_car_address);
        findViewById(R.id.add_car_submit).setOnClickListener(this);

        id = getIntent().getStringExtra("id");
        drivingLicensePhoto = getIntent().getStringExtra("DrivingLicensePhoto");
        plateNo.setText(getIntent().getStringExtra("PlateNo"));
        linkMan.setText(getIntent().getStringExtra("LinkMan"));
        linkManTel.setText(getIntent().getStringExtra("LinkManTel"));
        linkManAddress.setText(getIntent().getStringExtra("LinkManAddress"));
    }

    @Override
    public void onClick(View v) {
        CarOrder carOrder = new CarOrder();
        carOrder.setId(id);
        carOrder.setPlateNo(plateNo.getText().toString().trim());
        carOrder.setLinkMan(linkMan.getText().toString().trim());
        carOrder.setLinkManTel(linkManTel.getText().toString().trim());
        carOrder.setLinkManAddress(linkManAddress.getText().toString().trim());
        carOrder.setDrivingLicensePhoto(drivingLicensePhoto == null ? "" : drivingLicensePhoto);
        if (id == null) {
            new AddCarModle(carOrder, this).OpenRequest();
        } else {
            new ModifyCarModle(carOrder, this).OpenRequest();
        }
    }

    @Override
    public void showReturn(boolean success, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        if (success) finish();
    }

    @Override
    public void modifyRetuen(boolean success, String msg) {
        showReturn(success, msg);
    }
}
