// Stand-in for play-services-places (PlacePicker era, not served): a plain form in which the user enters a place's name, address and coordinates.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Takes a typed name, address and coordinates, where the library's picker has the user choose a
 * place on a map; a result is set only when both coordinates parse and lie within ±90 and ±180.
 */
public class PlacePickerActivity extends Activity {

    private EditText name;
    private EditText address;
    private EditText latitude;
    private EditText longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        name = field(layout, "Name", InputType.TYPE_CLASS_TEXT);
        address = field(layout, "Address", InputType.TYPE_CLASS_TEXT);
        int number = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitude = field(layout, "Latitude", number);
        longitude = field(layout, "Longitude", number);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    private EditText field(LinearLayout layout, String hint, int inputType) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setInputType(inputType);
        layout.addView(editText);
        return editText;
    }

    void pick() {
        Double lat = degrees(latitude, 90);
        Double lng = degrees(longitude, 180);
        if (lat == null || lng == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(PlacePicker.EXTRA_NAME, name.getText().toString());
        data.putExtra(PlacePicker.EXTRA_ADDRESS, address.getText().toString());
        data.putExtra(PlacePicker.EXTRA_LATITUDE, lat);
        data.putExtra(PlacePicker.EXTRA_LONGITUDE, lng);
        setResult(RESULT_OK, data);
        finish();
    }

    private static Double degrees(EditText field, double limit) {
        try {
            double value = Double.parseDouble(field.getText().toString().trim());
            if (Math.abs(value) <= limit) {
                return value;
            }
        } catch (NumberFormatException ignored) {
        }
        field.setError("-" + (int) limit + " .. " + (int) limit);
        return null;
    }
}
