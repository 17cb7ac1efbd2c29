package com.lantatro.security;

public interface Key {
    /**
     * 이 키의 알고리즘 이름을 반환한다.
     * @return 이 키의 알고리즘 이름.
     */
    public String getAlgorithm ();
}
