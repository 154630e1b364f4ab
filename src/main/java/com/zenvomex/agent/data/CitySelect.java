package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * A selectable city, the element of CityListSelect.
 */
public class CitySelect implements Serializable {
}
