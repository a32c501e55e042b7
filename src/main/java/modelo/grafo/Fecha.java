package modelo.grafo;

import excepcion.ExcepcionFecha;

public class Fecha
{
	private int  dia;
	private int  mes;
	/**
	 * Year is a double so fractional years can be stored. esFechaCorrecta accepts MIN_YEAR to
	 * MAX_YEAR inclusive.
	 */
	private double year; //el rango de años va de MIN_YEAR a MAX_YEAR
	public static final double MIN_YEAR=-0.1;
	public static final int MAX_YEAR=2100;

	/**
	 * A value of 0 for day or month means "not given". Comparisons and getCadenaFecha skip such
	 * parts.
	 */
	public static final int DIA_NO_ESPECIFICADO=0;
	public static final int MES_NO_ESPECIFICADO=0;
  
/**********************************************************************************************
 * Constructores
 **********************************************************************************************/

	public Fecha(Fecha miFecha) throws ExcepcionFecha
	{
		//devuelve una nueva fecha con el mismo valor que miFecha
		if(miFecha==null) throw new ExcepcionFecha("La fecha especificada para crear la copia tiene valor null");

		dia=  miFecha.getDia();
		mes=  miFecha.getMes();
		year=	miFecha.getYear();
	}
		
	public Fecha(int d,int m,int a) throws ExcepcionFecha
	{
		//las fechas incorrectas no se crean
		if(!Fecha.esFechaCorrecta(d,m,a)) throw new ExcepcionFecha("Fecha incorrecta: "+d+"/"+m+"/"+a); 
		
		dia=  d;
		mes=  m;
		year= a;
	}

	/**
	 * Unlike the int constructors, this one and Fecha(double) do not call esFechaCorrecta, so any
	 * year is stored.
	 */
	public Fecha(float a)
	{
		//creo una fecha sin mes ni dia
		dia=DIA_NO_ESPECIFICADO;
		mes=MES_NO_ESPECIFICADO;
		year=a;
	}

    public Fecha(double a)
	{
		//creo una fecha sin mes ni dia
		dia=DIA_NO_ESPECIFICADO;
		mes=MES_NO_ESPECIFICADO;
		year=a;
	}


	/**
	 * Delegates with day 0. This is valid only if m is 0 or 1..12.
	 */
	public Fecha(int m,int a) throws ExcepcionFecha
	{
		//creo una fecha sin dia
		this(DIA_NO_ESPECIFICADO,m,a);
	}

	public Fecha(int a) throws ExcepcionFecha
	{
		//creo una fecha sin mes ni dia
		this(DIA_NO_ESPECIFICADO,MES_NO_ESPECIFICADO,a);
	}
 
/**********************************************************************************************
 * Validacion de fechas
 **********************************************************************************************/
	public static boolean esFechaCorrecta(int d,int m,double a)
	{
		//devuelve cierto si la fecha (d,m,a) es sintácticamente correcta y falso si es incorrecta

		boolean fechaCorrecta=false;
    
		if(a>=MIN_YEAR && a<=MAX_YEAR) //el año debe estar entre MIN_YEAR y MAX_YEAR
		{
			// With no day, the month may be 0 or 1..12. A day with month 0 falls to the final else
			// and is rejected.
			if(d==DIA_NO_ESPECIFICADO) //si no se especifica el dia:
			{
				if(m==MES_NO_ESPECIFICADO) //si no se especifica el mes:
					fechaCorrecta=true;
				else if(m>=1 && m<=12) //si el mes es correcto, la fecha es correcta en cuanto a días
					fechaCorrecta=true;
			}
			//Estudiamos fechas normales
			else if(d>=1 && d<=31 && m>=1 && m<=12) //mes y día se encuentran en su rango
			{
				if(d==31 && (m==4 || m==6 || m==9 || m==11))
					//el proplema es que el día 31 no existe para esos meses
					fechaCorrecta=false;
				else if((d==30 || d==31) && m==2)
					//el problema es que en ningún año existen ni el dia 30 ni el 31 de Febrero
					fechaCorrecta=false;
				else if(d==29 && m==2 && (a%4!=0 || (a%100==0 && a%400!=0)))
					//el 29 de Febrero solo existe en los años bisiestos: multiplos de 4, salvo los de 100 que no lo son de 400
					fechaCorrecta=false;
				else
					fechaCorrecta=true;
			}
			else
				fechaCorrecta=false;
		}
		
		return fechaCorrecta;
	}


	//get del dia, mes y año
	public int getDia()      {return dia;}
	public int getMes()      {return mes;}
	public double getYear()     {return year;}

    /**********************************************************************************************
 * Metodos Set
 **********************************************************************************************/
public void setDia(int d) throws ExcepcionFecha
	{
		//el día no se modifica si la fecha que se obtiene no es correcta

		if(!esFechaCorrecta(d,mes,year)) throw new ExcepcionFecha("Fecha incorrecta: "+d+"/"+mes+"/"+year); 
		
		dia=d;
	}

	public void setMes(int m) throws ExcepcionFecha
	{
		//el mes no se modifica si la fecha que se obtiene no es correcta

		if(!esFechaCorrecta(dia,m,year)) throw new ExcepcionFecha("Fecha incorrecta: "+dia+"/"+m+"/"+year); 
		
		mes=m;
	}

	/**
	 * Takes only an int, so a fractional year cannot be set after construction.
	 */
	public void setYear(int a) throws ExcepcionFecha
	{
		//el año no se modifica si la fecha que se obtiene no es correcta

		if(!esFechaCorrecta(dia,mes,a)) throw new ExcepcionFecha("Fecha incorrecta: "+dia+"/"+mes+"/"+a); 
		
		year=a;
	}

	/***** Metodos que comparan fechas*****/
	//compara dos fechas si son comparables, es decir no tienen mes día de valor 0
	public static boolean esFechaPosteriorA(Fecha f1, Fecha f2)
	{ //devuelve cierto si la fecha f1 es posterior a la fecha f2
		//devuelve falso cuando son iguales o incomparables
		int d1=f1.getDia(); int m1=f1.getMes(); double a1=f1.getYear();
		int d2=f2.getDia(); int m2=f2.getMes(); double a2=f2.getYear();
		
		if(a1>a2) 
			return true;
		else if(a1<a2) 
			return false;
		else //años iguales: comprobar mes
			if((m1!=MES_NO_ESPECIFICADO) && (m2!=MES_NO_ESPECIFICADO))
				if(m1>m2) 
					return true;
				else if(m1<m2) 
					return false;
				else //meses iguales: comprobar dia
					if((d1!=DIA_NO_ESPECIFICADO) && (d2!=DIA_NO_ESPECIFICADO))
						if(d1>d2) 
							return true;
						else if(d1<d2) 
								return false;
						else //días iguales: son iguales
							return false;
					else
						return false;
			else //al menos uno no tiene mes y no podemos comparar
				return false;
	}
	
	/**
	 * Mirror of esFechaPosteriorA, with the same null and incomparable-date rules.
	 */
	public static boolean esFechaAnteriorA(Fecha f1, Fecha f2)
	{ //devuelve cierto si la fecha f1 es anterior a la fecha f2
		//devuelve falso cuando son iguales o incomparables
		int d1=f1.getDia(); int m1=f1.getMes(); double a1=f1.getYear();
		int d2=f2.getDia(); int m2=f2.getMes(); double a2=f2.getYear();
		
		if(a1<a2) 
			return true;
		else if (a1>a2) 
			return false;
		else //años iguales: comprobar mes
			if((m1!=MES_NO_ESPECIFICADO) && (m2!=MES_NO_ESPECIFICADO))
				if(m1<m2) 
					return true;
				else if(m1>m2) 
					return false;
				else //meses iguales: comprobar dia
					if((d1!=DIA_NO_ESPECIFICADO) && (d2!=DIA_NO_ESPECIFICADO))
						if(d1<d2) 
							return true;
						else if(d1>d2) 
								return false;
						 else //días iguales: son iguales
								return false;
					else
						return false;
			else //al menos uno no tiene mes y no podemos comparar
				return false;
	}
	
	
	/***** Representa la fecha en un String en castellano, ordenada, sin "/" ***/
	public String getCadenaFecha()
	{
		// Example: day 5, month 3, year 2000.0 gives "5 Mar 2000.0". The year is a double, so ".0"
		// is printed. Day 0 and month 0 are left out.
		String cadFecha="";
		
		if(dia!=DIA_NO_ESPECIFICADO) 
			cadFecha=cadFecha.concat(dia+" ");
		switch(mes)
		{
			case 1:	cadFecha=cadFecha.concat("Ene ");	break;
			case 2: cadFecha=cadFecha.concat("Feb ");	break;
			case 3:	cadFecha=cadFecha.concat("Mar ");	break;
			case 4:	cadFecha=cadFecha.concat("Abr ");	break;
			case 5:	cadFecha=cadFecha.concat("May ");	break;
			case 6:	cadFecha=cadFecha.concat("Jun ");	break;
			case 7:	cadFecha=cadFecha.concat("Jul ");	break;
			case 8:	cadFecha=cadFecha.concat("Ago ");	break;
			case 9:	cadFecha=cadFecha.concat("Sep ");	break;
			case 10:cadFecha=cadFecha.concat("Oct ");	break;
			case 11:cadFecha=cadFecha.concat("Nov ");	break;
			case 12:cadFecha=cadFecha.concat("Dic ");	break;
		}
		cadFecha=cadFecha.concat(year+"");
		
		return cadFecha;
	}
	
	//Representa la diferencia entre max y el año de la fecha, con un solo decimal
	public String getCadenaFecha(double max)
	{
	    String cadFecha="";

     	// Truncated toward zero to tenths (a remainder by 0.1 would turn 5.0 into 4.9). For
     	// example, max 2000 and year 1987.65 give 12.3.
     	double diff=max-this.year;
     	diff=Math.floor(diff*10+1e-9)/10;
     	cadFecha=cadFecha.concat(diff+"");

        // In binary floating point the subtraction may leave a long tail such as
        // 12.299999999999999. The text is therefore cut to one digit after the point.
        int pos=cadFecha.lastIndexOf(".");

        String dif=cadFecha.substring(pos);
       
		if(dif.length()>2)
		cadFecha=cadFecha.substring(0,(pos+2));

      
		return cadFecha;
	}

}
