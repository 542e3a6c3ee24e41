package com.zoho.apptics.pns;

public interface PnsTrackable {
}
