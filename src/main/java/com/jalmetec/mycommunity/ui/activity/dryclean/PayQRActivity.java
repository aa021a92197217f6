/*
 * Shows a QR code for paying a dry-clean order. onCreate sets the result for the caller, then asks
 * QRPayModel for a payment URL using the order number from the intent extra "orderNo". On success,
 * ZXing encodes the URL into a 500x500 bit matrix. The matrix becomes a black-and-white bitmap,
 * which is cropped when the margin is wide enough and then shown. An error only shows a toast.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.iview.dryclean.IQRPayView;
import com.jalmetec.mycommunity.model.dryclean.QRPayModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity1;

/**
 * 二维码支付
 */

public class PayQRActivity extends BaseActivity1 implements IQRPayView {
    /**
     * White margin, in matrix pixels, kept around the code when cropping.
     */
    private static final int PADDING_SIZE_MIN = 20;
    @Bind(R.id.iv_payqr_qr)
    ImageView ivPayqrQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qr);
        ButterKnife.bind(this);
        setTitle(getString(R.string.dryclean_qrpay));
        // The order is submitted: leaving this screen closes the order screens behind it.
        setResult(GoodsOrderDetailActivity.PAYQR_RESULTCODE);
        Intent intent = getIntent();
        String orderNo = intent.getStringExtra("orderNo");
        QRPayModel qrPayModel = new QRPayModel(this);
        qrPayModel.requestData(orderNo);
    }


    @Override
    public void onQRPaySuccess(String payUrl) {
        Bitmap qrcodBitmap = generateQRCode(payUrl);
        ivPayqrQr.setImageBitmap(qrcodBitmap);
    }

    @Override
    public void onQRPayError(String t) {
        Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
    }

    private Bitmap bitMatrix2Bitmap(final BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        final int[] pixels = new int[w * h];
        int top = 0, left = 0;
        boolean hasLeftTop = false;
        //bit对应像素值
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                boolean isBlackPoint = false;
                if (matrix.get(x, y)) {
                    isBlackPoint = true;
                    if (!hasLeftTop) {
                        top = y;
                        left = x;
                        hasLeftTop = true;
                    }
                }
                pixels[x + y * w] = isBlackPoint ? Color.BLACK : Color.WHITE;
            }
        }
        //创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        // When no black point is found, left stays 0; a margin of 20 or less is also kept whole.
        if (left <= PADDING_SIZE_MIN) {
            return bitmap;
        }
        //裁掉二维码四周多余的白边
        int x = left - PADDING_SIZE_MIN;
        int y = top - PADDING_SIZE_MIN;
        if (x < 0 || y < 0) {
            return bitmap;
        }

        // Takes the same margin off both sides. For a 500-wide matrix with left 60, x is 40 and
        // the width is 500 - 80 = 420; the height works the same way.
        int bx = w - (x << 1);
        int by = h - (y << 1);
        Bitmap cropeBitmap = Bitmap.createBitmap(bitmap, x, y, bx, by);
        return cropeBitmap;
    }

    private Bitmap generateQRCode(String content) {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            //图片宽，高
            BitMatrix bitMatrix = writer.encode(content,
                    BarcodeFormat.QR_CODE, 500, 500);
            Bitmap bitmap = bitMatrix2Bitmap(bitMatrix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws; the caller then passes null to the image view.
        return null;
    }
}
