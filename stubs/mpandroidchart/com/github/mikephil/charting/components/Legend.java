// Stand-in for MPAndroidChart 2.x (JitPack only, not served): the chart legend's switch (this stand-in draws no legend; the project switches it off).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
