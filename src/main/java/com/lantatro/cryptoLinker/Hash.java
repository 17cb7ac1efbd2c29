package com.lantatro.cryptoLinker;

import com.lantatro.util.ReturnValue;

public class Hash 
{
	private HashSpi HashSpi = null;
	private String transformation = null;


	protected Hash(HashSpi hashSpi, String transformation) 
	{
		this.HashSpi = hashSpi;
		this.transformation = transformation;
	}
	
	public void init( int hashID ) 
	{
		HashSpi.engineInit( hashID );
	}

	public void update(byte input)
	{
		HashSpi.engineUpdate( input );
	}

	public void update(byte[] input)
	{
		HashSpi.engineUpdate( input );
	}
	
	public void update(byte[] input, int inputOffset, int inputLen)
	{
		HashSpi.engineUpdate(input, inputOffset, inputLen);
	}

	public byte[] doFinal( )
	{
		return HashSpi.engineDoFinal();
	}


	public void clear()
	{
		HashSpi.engineClear();
	}

	public static Hash getInstance(String transformation) throws HashException 
	{
		if( "CMVP".equals(transformation) ) 
		{
			try 
			{
			    Class.forName("com.sf.cmvp.SFCrypto");
			} 
			catch( ClassNotFoundException e ) 
			{
			    throw new HashException( ReturnValue.NO_SUCH_ALGORITHM, e.toString() );
			}
			return new Hash( new CmvpHashProvider(), transformation );
		}
		else if( "".equals(transformation) )
		{
			return new Hash( new HashProvider(), transformation );
		}
		else
		{
			throw new HashException( ReturnValue.NO_SUCH_ALGORITHM, "getInstance() - No Such Algorithm Exception : " + transformation );
		}
	}
}
