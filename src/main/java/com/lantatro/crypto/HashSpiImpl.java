package com.lantatro.crypto;

public abstract class HashSpiImpl implements HashSpi {

	protected HashSpiImpl() 
	{
	}

}
