package com.syvitro.jamzone.diagram;

public final class R {
  private R() {}
}
