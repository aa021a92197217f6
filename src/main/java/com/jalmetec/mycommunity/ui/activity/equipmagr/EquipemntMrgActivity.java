/*
 * Lists equipment and lets the user filter it by typed text, by a device type picked from a
 * dropdown grid, or by a scanned QR code, and opens an editor to add or change an item. Searches
 * go to EquipmentMrgModel, and results reach the screen through loading, showing, showTyping and
 * error, which switch between the waiting panel, the list and the tips panel. The type entries in
 * list are shared: showTyping fills them, the grid popup shows them, and onActivityResult reads
 * one back through the Integer tag on devType. Editor results return with request code 1 and
 * scanner results with code 2.
 */
package com.jalmetec.mycommunity.ui.activity.equipmagr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.Equipment;
import com.jalmetec.mycommunity.iview.EquipManage.IEquipmentMrgView;
import com.jalmetec.mycommunity.model.EquipManage.EquipmentMrgModel;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.activity.MipcaActivityCapture;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipemntMrgActivity extends CheckPermissionsActivity implements IEquipmentMrgView {

    @Bind(R.id.dev_type_details)
    View devTypeDetails;

    @Bind(R.id.dev_list)
    ListView devList;

    @Bind(R.id.dev_waiting)
    LinearLayout devWaiting;

    @Bind(R.id.dev_search)
    EditText devSearch;

    @Bind(R.id.dev_type)
    TextView devType;

    @Bind(R.id.dev_search_tips)
    LinearLayout devSearchTips;

    /**
     * The model receives this activity when it is constructed, before onCreate runs.
     */
    private EquipmentMrgModel equipmentMrgModel = new EquipmentMrgModel(this);

    private PopupWindow typeWindow = null;

    private SimpleAdapter gridAdapter = null;
    private SimpleAdapter listAdapter = null;

    /**
     * Device type entries, each a map with dev_type_name for display and dev_type_code for
     * searching. Grid positions and the tag stored on devType both index this list.
     */
    List<Map<String, String>> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipemnt_mrg);
        // Views must be bound before initView touches them. initView must create both adapters
        // before model.init, because showTyping calls gridAdapter.notifyDataSetChanged.
        ButterKnife.bind(this);

        initView();
        equipmentMrgModel.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.equipment_mgr_tilte));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.equipment_mgr_tilte));
        MobclickAgent.onPause(this);
    }

    private void initView() {
        setTitle(R.string.equipment_mgr_tilte);
        setFuncBtn(true, "新增设备");

        devSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter runs a text search with mode 0 and hides the keyboard. It also resets the
                // type label to its placeholder "类型", which later tells onActivityResult that no
                // type filter is active.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    //搜索
                    equipmentMrgModel.searchByProperty(devSearch.getText().toString(), 0);
                    //隐藏软键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(devSearch.getWindowToken(), 0);
                    //清空类型搜索框
                    devType.setText("类型");
                    return true;
                }
                return false;
            }
        });

        gridAdapter = new SimpleAdapter(this, list, R.layout.dev_type_item, new String[]{"dev_type_name"},
                new int[]{R.id.dev_type_name});

        // Rows come straight from the model's device list; each row map supplies the name, number
        // and type under the three dev_list keys.
        listAdapter = new SimpleAdapter(this, equipmentMrgModel.getDevList(),
                R.layout.dev_list_item,
                new String[]{"dev_list_name", "dev_list_num", "dev_list_type"},
                new int[]{R.id.dev_list_name, R.id.dev_list_num, R.id.dev_list_type});

        devList.setAdapter(listAdapter);

        devList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转到设备编辑界面
                Equipment equip = (Equipment) equipmentMrgModel.getDevList().get(i).get("equip");
                Intent intent = new Intent();
                intent.setClass(EquipemntMrgActivity.this, EquipmentEditActivity.class);
                intent.putExtra("devTypeList", equipmentMrgModel.getDevTypeJsonString());
                intent.putExtra("areaTypeList", equipmentMrgModel.getAreaTypeJsonString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("equip", (Equipment) equip);
                intent.putExtras(bundle);
                // Editing and adding both use request code 1, so onActivityResult treats their
                // results the same way.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onFuncBtnClick() {
        super.onFuncBtnClick();

        //跳转到新增设备界面
        Intent intent = new Intent();
        intent.putExtra("devTypeList", equipmentMrgModel.getDevTypeJsonString());
        intent.putExtra("areaTypeList", equipmentMrgModel.getAreaTypeJsonString());
        intent.setClass(EquipemntMrgActivity.this, EquipmentEditActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.dev_type)
    public void onClick() {
        // Without the grid adapter, which initView creates, there is nothing to show.
        if (gridAdapter == null) {
            return;
        }

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_dropdown, null);
        GridView devTypeGrid = (GridView) popupView.findViewById(R.id.dev_type_grid);
        devTypeGrid.setAdapter(gridAdapter);
        devTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String typeName = ((TextView) view.findViewById(R.id.dev_type_name)).getText().toString();

                // The position read from the grid picks the type code in list, which is searched
                // with mode 1. The position is also kept as the label's tag so the filter can be
                // run again after an edit.
                equipmentMrgModel.searchByProperty(list.get(i).get("dev_type_code"), 1);

                devType.setText(typeName);
                devType.setTag(i);
                typeWindow.dismiss();
            }
        });
        // The popup fills the screen and is anchored below devTypeDetails. It is focusable and
        // closes on outside touches.
        typeWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //允许触摸事件传递
        typeWindow.setFocusable(true);
        typeWindow.setTouchable(true);
        typeWindow.setOutsideTouchable(true);

        // A translucent black background dims the screen behind the grid.
        ColorDrawable drawable = new ColorDrawable(0x66000000);
        typeWindow.setBackgroundDrawable(drawable);

        // 点击类型列表下方的空白区域时关闭弹窗
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                View grid = view.findViewById(R.id.dev_type_grid);
                int gridBottom = grid.getBottom();
                int touchY = (int) motionEvent.getY();
                // Only a finger lifted below the grid's bottom edge closes the popup. For example,
                // with the grid ending at 600 px, a release at y 750 closes it and one at 400 does
                // not. Returning true consumes every touch that reaches the popup's root view.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        && touchY > gridBottom) {
                    typeWindow.dismiss();
                }
                return true;
            }
        });

        typeWindow.showAsDropDown(devTypeDetails, 0, 0);
    }

    @Override
    public void loading() {
        devWaiting.setVisibility(View.VISIBLE);
        devList.setVisibility(View.GONE);
    }

    @Override
    public void showing() {
        devWaiting.setVisibility(View.GONE);
        // With no rows, the tips panel and a "no search results" toast appear. Otherwise the
        // adapter is refreshed and the list replaces the tips.
        if (listAdapter == null || listAdapter.getCount() <= 0) {
            devSearchTips.setVisibility(View.VISIBLE);
            Toast.makeText(EquipemntMrgActivity.this, "无搜索结果", Toast.LENGTH_SHORT).show();
        } else {
            listAdapter.notifyDataSetChanged();
            devSearchTips.setVisibility(View.GONE);
            devList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTyping() {
        devWaiting.setVisibility(View.GONE);
        devSearchTips.setVisibility(View.VISIBLE);
        // Parses the model's device type JSON array and appends equipmentTypeName and
        // equipmentTypeCode from each object to list. A JSON error stops at the failing element
        // but keeps the entries already added, and the grid is refreshed either way.
        if (equipmentMrgModel.getDevTypeJsonString() != null) {
            try {
                JSONArray jsonArray = new JSONArray(equipmentMrgModel.getDevTypeJsonString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("dev_type_name", jsonArray.getJSONObject(i).getString("equipmentTypeName"));
                    map.put("dev_type_code", jsonArray.getJSONObject(i).getString("equipmentTypeCode"));
                    list.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(int errCode, String errInfo) {
        devWaiting.setVisibility(View.GONE);
        devList.setVisibility(View.GONE);
        devSearchTips.setVisibility(View.VISIBLE);
        // Only code 1113 shows errInfo as given; any other code shows a fixed network timeout
        // text.
        if (errCode == 1113) {
            Toast.makeText(EquipemntMrgActivity.this, errInfo, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(EquipemntMrgActivity.this, "the network is overtime", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {

            if (data == null) {
                return;
            }
            // A missing operateType counts as 1, which searches by the returned "equipment" string
            // and clears both filters. Any other value re-runs the active filter: the chosen type
            // if the label is not the placeholder, otherwise the returned equipment if the search
            // box is empty, otherwise the box text.
            if (data.getIntExtra("operateType", 1) == 1) {
                equipmentMrgModel.searchByProperty(data.getStringExtra("equipment"), 0);
                devType.setText("类型");
                devSearch.setText("");
            } else {
                if (!devType.getText().toString().equals("类型")) {
                    // The tag is the grid position saved when the type was picked, so it indexes
                    // list.
                    equipmentMrgModel.searchByProperty(list.get((Integer) devType.getTag()).get("dev_type_code"), 1);
                } else if (devSearch.getText().toString().isEmpty()) {
                    equipmentMrgModel.searchByProperty(data.getStringExtra("equipment"), 0);
                } else {
                    equipmentMrgModel.searchByProperty(devSearch.getText().toString(), 0);
                }
            }
        } else if ((requestCode == 2) && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            try {
                // The scan result must be a JSON object holding equipment.equipmentId, and that id
                // is looked up. Any parse failure shows a wrong QR format toast instead.
                JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                String code = jsonObject.getJSONObject("equipment").getString("equipmentId");
                equipmentMrgModel.searchByEquipmentId(code);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(EquipemntMrgActivity.this, "二维码格式不正确！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes one pixel per module, white by default and black where the bit is set. The index i +
     * j*w is row-major with stride w, matching setPixels. For w = 500, column 3 of row 2 lands at
     * 1003.
     */
    private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int color = Color.WHITE;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }

        // RGB_565 is enough because only black and white pixels are written.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private Bitmap generateQRCode(String contents) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Encodes contents as a 500 by 500 QR matrix. The method returns null if encoding
            // throws.
            BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, 500, 500);
            bitmap = bitMatrix2Bitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @OnClick(R.id.dev_qr)
    public void onClick_qr() {
        // Camera permission is checked with request code 2. permissionsGrantededNext below then
        // opens the scanner.
        checkPermissions(2, PERMISSIONS_CAMERA);

    }

    @Override
    protected void permissionsGrantededNext(int requestCode) {
        super.permissionsGrantededNext(requestCode);
        // Opens the scanner with request code 2, whatever requestCode is passed in.
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing scanner instance in the
        // task.
        Intent intent = new Intent();
        intent.setClass(EquipemntMrgActivity.this, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 2);
    }

}
