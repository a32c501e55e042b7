package vista.representacionGrafo;

import excepcion.ExcepcionAnillo;

/**
 * Anillo que puede rodear un nodo
 */
public class Anillo 
{

	/**
	 * Invariant kept by the setters: radioInterno >= 0 and anchura >= 0, so the outer radius is
	 * never below the inner one.
	 */
	private int radioInterno; //Distancia entre el centro y el comienzo del anillo
	private int anchura; //Controla el grosor del anillo (cuan alejado queda el borde externo del interno)
	private boolean seleccionado; //Puede estar dibujado en formato seleccionado o no
	
	//CONSTRUCTOR
	public Anillo(int rInt, int anch) throws ExcepcionAnillo 
	{
		// Any invalid value throws from here, and no ring is built.
		setRadioInterno(rInt);
		setAnchura(anch);
		seleccionado = false;
	}

    //Getters
	public int getRadioInterno(){return radioInterno;}
	/**
	 * Example: an inner radius of 10 and a width of 5 give an outer radius of 15.
	 */
	public int getRadioExterno(){return radioInterno+anchura;} //el externo queda a la anchura
	public int getAnchura(){return anchura;}
	public boolean estaSeleccionado(){return seleccionado;}

	//Setters
	/**
	 * NOTA: Para el radio interno, 0 es un límite. Menos que 0 no
	 * @param rInt radio interno
	 * @throws ExcepcionAnillo si el radio es negativo
	 */
	public void setRadioInterno(int rInt) throws ExcepcionAnillo 
	{
		//Controlo radio interno (mayor o igual que 0)
		if (rInt < 0 ) throw new ExcepcionAnillo("radio interno incorrecto (deben ser mayor o igual que 0): "+rInt);
		this.radioInterno = rInt;
	}
	
	/**
	 * Fija el radio externo ajustando la anchura respecto al radio interno actual
	 * @param rExt radio externo
	 * @throws ExcepcionAnillo si el radio externo es menor que el interno
	 */
	public void setRadioExterno(int rExt) throws ExcepcionAnillo 
	{
		//Controlo radio externo mayor o igual al interno
		if ((rExt - radioInterno) < 0 ) throw new ExcepcionAnillo("radio externo incorrecto (deben ser mayor o igual que el interno): "+rExt);
		// Only the width is stored. A later setRadioInterno keeps this width and moves the outer
		// radius with it.
		anchura = rExt - radioInterno;
	}
	
	public void setAnchura(int anch) throws ExcepcionAnillo 
	{
		//Controlo anchura (mayor o igual que 0)
		if (anch < 0 ) throw new ExcepcionAnillo("Anchura incorrecta (debe ser mayor o igual que 0): "+anch);
		this.anchura = anch;
	}
	
	public void seleccionar(){this.seleccionado = true;}
	public void noSeleccionar(){this.seleccionado = false;}
	public void modificarSeleccion(){this.seleccionado = !this.seleccionado;}
	
	
}
