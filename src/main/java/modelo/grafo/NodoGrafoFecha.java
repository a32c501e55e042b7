/*
 * Graph node that adds a Fecha date to the id links. The date is copied when it is stored and
 * copied again when it is read, so callers never share the stored object.
 */
package modelo.grafo;

import excepcion.ExcepcionFecha;
import excepcion.ExcepcionNodoGrafo;

import java.util.Vector;

public class NodoGrafoFecha extends NodoGrafo
{
	protected Fecha fecha;
	
	public NodoGrafoFecha()
	{
		super();
	}
	
	public NodoGrafoFecha(String miId,Vector miIdPadres,Vector miIdHijos,Fecha miFecha) throws ExcepcionNodoGrafo, ExcepcionFecha
	{
		super(miId,miIdPadres,miIdHijos);
		// The Fecha copy constructor throws on null, so a null date makes construction fail.
		fecha=new Fecha(miFecha);
	}
	
	public NodoGrafoFecha(String miId,Fecha miFecha) throws ExcepcionNodoGrafo,ExcepcionFecha
	{
		super(miId);
		fecha=new Fecha(miFecha);
	}
	
	/**********************************************************************************************
	 * Metodos get & set
	 **********************************************************************************************/	
	
	public Fecha getFecha()
	{
		// When fecha is null (default constructor), the copy throws, the exception is swallowed,
		// and null is returned.
		try
		{
			return new Fecha(this.fecha);
		}
		catch (ExcepcionFecha miExcepcion)
		{}
		//sin fecha asignada
		return null;
	}

	public void setFecha(Fecha f) throws ExcepcionFecha
	{
		fecha= new Fecha(f);
	}
}
